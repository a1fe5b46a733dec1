package app.ui.base;

public final class ApiFailure<T> extends Result<T> {
   public final int code;
   public final String message;
   public final String detail;

   public ApiFailure(String message, int code, String detail) {
      this.code = code;
      this.message = message;
      this.detail = detail;
   }
}
