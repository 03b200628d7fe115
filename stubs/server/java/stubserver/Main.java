/*
 * Stand-in for the school's server (used by tests and the start command): starts it by hand,
 * `java stubserver.Main [port]`, and prints its base URL (the value for the login screen's debug field).
 */
package stubserver;

public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        SchoolServer server = new SchoolServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }
}
