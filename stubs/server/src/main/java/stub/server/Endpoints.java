package stub.server;

/**
 * Backend stand-in: the endpoints of each part of the app, registered when the server starts.
 */
final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        AccountEndpoints.register(server);
        TradeEndpoints.register(server);
        DemoTradeEndpoints.register(server);
        QuoteEndpoints.register(server);
        AdsEndpoints.register(server);
        HqEndpoints.register(server);
        NewsEndpoints.register(server);
        ShellEndpoints.register(server);
    }
}
