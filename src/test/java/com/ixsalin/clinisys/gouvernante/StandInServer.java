package com.ixsalin.clinisys.gouvernante;

import android.content.Context;

import com.ixsalin.clinisys.gouvernante.dao.CliniqueDAO;
import com.ixsalin.clinisys.gouvernante.dao.UserDAO;
import com.ixsalin.clinisys.gouvernante.model.Clinique;
import com.ixsalin.clinisys.gouvernante.model.User;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Runs the stand-in gouvernante-core server (stubs/gouvernante-core) in its own process on a free
 * port of 127.0.0.1, and stores on the device a clinic whose URL points at it.
 */
public final class StandInServer {

    public static final String CODE_CLINIQUE = "T01";
    private static Process process;
    private static String url;

    private StandInServer() {
    }

    /** A fresh server from the shipped seed, or from the given seed file. */
    public static synchronized String restart(File seed) throws Exception {
        // The old process must have exited before the new one starts, so two servers never answer
        // at once.
        if (process != null) {
            process.destroy();
            process.waitFor();
        }
        int port;
        // Binding port 0 yields a free port. The socket is closed again so the server can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // These paths are relative to the working directory. classpath.txt holds the server's
        // dependency classpath on one line.
        String core = "stubs/gouvernante-core/target/";
        String classpath = core + "classes" + File.pathSeparator
                + new String(Files.readAllBytes(new File(core + "classpath.txt").toPath()), StandardCharsets.UTF_8).trim();
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dstub.exitOnStdinEof=true", "-cp", classpath, "com.ixsalin.gouvernante.service.Server", String.valueOf(port));
        if (seed != null) {
            builder.command().add(seed.getPath());
        }
        // Standard error is merged in, so startup failures come through the same stream that is
        // read for READY.
        process = builder.redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        // End of stream before a READY line means the process ended without starting.
        for (String line = out.readLine(); ; line = out.readLine()) {
            if (line == null) {
                throw new IllegalStateException("stand-in server did not start");
            }
            if (line.startsWith("READY ")) {
                // This drops the "READY " prefix and keeps the URL.
                url = line.substring(6);
                break;
            }
        }
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                    // keeps the server's output pipe from filling up
                }
            } catch (Exception ignored) {
            }
        });
        // As a daemon, the drain thread never keeps the test JVM alive.
        drain.setDaemon(true);
        drain.start();
        return url;
    }

    /** The running server (started from the shipped seed on first use). */
    public static synchronized String url() throws Exception {
        return url != null ? url : restart(null);
    }

    /** The URL of a port of 127.0.0.1 that nothing listens on: a server that can't be reached. */
    public static String unreachableUrl() throws Exception {
        // The port is released on return, so nothing listens there.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** Stores the clinic pointing at the server, and a signed-in user of it when userName is given. */
    public static Clinique storeClinique(String userName, String grp) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both clinic URLs point at the one server. url() starts the server if it is not running
        // yet.
        Clinique clinique = new Clinique(1, "Clinique de test", CODE_CLINIQUE, url(), url(), false);
        new CliniqueDAO(context).addClinique(clinique);
        if (userName != null) {
            new UserDAO(context).addUser(new User(userName, grp, CODE_CLINIQUE));
        }
        return clinique;
    }
}
