package stub.server;

/**
 * Sent as HTTP 200 with {"status":status,"msg":msg,"data":null} (the app reads the status from
 * the body; 401 = token invalid, BaseResponse.isTokenDisable).
 */
public class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    public final int status;

    public ApiError(int status, String msg) {
        super(msg);
        this.status = status;
    }
}
