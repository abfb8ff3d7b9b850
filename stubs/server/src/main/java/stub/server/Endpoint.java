package stub.server;

/**
 * One HTTP endpoint of the stand-in server. The returned object becomes "data" of the envelope
 * {"status":200,"msg":"success","data":...}; throw ApiError for another status, return
 * StubServer.raw(x) to send x without the envelope.
 */
public interface Endpoint {
    Object handle(Request r) throws ApiError;
}
