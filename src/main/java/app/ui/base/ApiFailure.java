package app.ui.base;

public final class ApiFailure<T> extends Result<T> implements app.core.ApiResult.Error<T> {
   public final int code;
   public final String message;
   public final String detail;

   public ApiFailure(String message, int code, String detail) {
      this.code = code;
      this.message = message;
      this.detail = detail;
   }

   @Override
   public final int getCode() {
      return this.code;
   }

   @Override
   public final String getMessage() {
      return this.message;
   }

   // The server's error text (its message), under the name that callers matching on the
   // response body read; blank when the failure was handled by its status code alone.
   public final String getBody() {
      return this.message;
   }
}
