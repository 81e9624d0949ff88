// Stand-in for the clinic's gouvernante-core server (not the clinic's code): starts the SOAP
// endpoint on 127.0.0.1 only.
//   java -cp target/classes:$(cat target/classpath.txt) com.ixsalin.gouvernante.service.Server <port> [seed file]
// The port may also be given as -Dstub.port. The seed defaults to seed.txt from the classpath.
// With -Dstub.exitOnStdinEof=true the server exits when its standard input reaches end of file.
package com.ixsalin.gouvernante.service;

import com.sun.net.httpserver.HttpServer;

import jakarta.xml.ws.Endpoint;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;

public class Server {

    public static final String CHEMIN = "/gouvernante-core/gouvernanteWebServiceService";

    public static void main(String[] args) throws Exception {
        String port = args.length > 0 ? args[0] : System.getProperty("stub.port");
        if (port == null) {
            System.err.println("usage: Server <port> [seed file]");
            System.exit(2);
        }
        Donnees donnees;
        try (InputStream in = args.length > 1 ? Files.newInputStream(Path.of(args[1])) : Server.class.getResourceAsStream("/seed.txt")) {
            donnees = Donnees.charger(in);
        }

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(port)), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        Endpoint.create(new GouvernanteWebService(donnees)).publish(http.createContext(CHEMIN));
        http.start();

        System.out.println("READY http://127.0.0.1:" + port);
        System.out.flush();

        if (Boolean.getBoolean("stub.exitOnStdinEof")) {
            while (System.in.read() != -1) {
                // wait for end of input
            }
            System.exit(0);
        }
    }
}
