package backend;

/** An error answer of the backend stand-in: the status code and the body {statusCode, message, error} that the app's error mapping reads. */
public final class ApiError extends RuntimeException {
    public final int status;
    public final String error;

    public ApiError(int status, String error, String message) {
        super(message);
        this.status = status;
        this.error = error;
    }

    public static ApiError badRequest(String message) {
        return new ApiError(400, "Bad Request", message);
    }

    public static ApiError unauthorized(String message) {
        return new ApiError(401, "Unauthorized", message);
    }

    public static ApiError forbidden(String message) {
        return new ApiError(403, "Forbidden", message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, "Not Found", message);
    }

    public static ApiError conflict(String message) {
        return new ApiError(409, "Conflict", message);
    }
}
