/*
 * Stand-in for the device's "symbol.osx.super" system service, which runs shell commands with the
 * device's privileges. Here it runs them on this machine as `sh -c cmd` with java.lang.Process.
 */
package com.symbol.osx.superservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class SuperServiceStandIn extends ISuperService.Stub {

    private static final byte[] NOTHING = new byte[0];

    /** Collects what a process writes on one stream. */
    private static final class Pipe extends Thread {
        private final InputStream in;
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private boolean ended;

        Pipe(InputStream in) {
            this.in = in;
            setDaemon(true);
            start();
        }

        @Override
        public void run() {
            byte[] chunk = new byte[4096];
            try {
                for (int n; (n = in.read(chunk)) > 0; ) {
                    synchronized (this) {
                        buffer.write(chunk, 0, n);
                        notifyAll();
                    }
                }
            } catch (IOException e) {
                // The stream closed with its process.
            }
            synchronized (this) {
                ended = true;
                notifyAll();
            }
        }

        /** Waits up to timeout ms for output, then hands over all that has come. */
        synchronized byte[] take(int timeout) {
            long end = System.currentTimeMillis() + timeout;
            try {
                for (long left = timeout; buffer.size() == 0 && !ended && left > 0;
                        left = end - System.currentTimeMillis()) {
                    wait(left);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] data = buffer.toByteArray();
            buffer.reset();
            return data;
        }
    }

    private static final class Shell {
        final Process process;
        final Pipe output;
        final Pipe error;

        Shell(Process process) {
            this.process = process;
            output = new Pipe(process.getInputStream());
            error = new Pipe(process.getErrorStream());
        }
    }

    private final Map<Integer, Shell> shells = new ConcurrentHashMap<Integer, Shell>();

    public int exec(String cmd) {
        try {
            Process process = new ProcessBuilder("sh", "-c", cmd).start();
            shells.put((int) process.pid(), new Shell(process));
            return (int) process.pid();
        } catch (IOException e) {
            return -1;
        }
    }

    public int writeInput(int pid, byte[] data, int length) {
        Shell shell = shells.get(pid);
        if (shell == null) {
            return -1;
        }
        try {
            shell.process.getOutputStream().write(data, 0, length);
            shell.process.getOutputStream().flush();
            return length;
        } catch (IOException e) {
            return -1;
        }
    }

    public byte[] readOutput(int pid, int timeout) {
        Shell shell = shells.get(pid);
        return shell == null ? NOTHING : shell.output.take(timeout);
    }

    public byte[] readError(int pid, int timeout) {
        Shell shell = shells.get(pid);
        return shell == null ? NOTHING : shell.error.take(timeout);
    }

    /** The exit value, or -1 while the process still runs after timeout ms. */
    public int wait(int pid, int timeout) {
        Shell shell = shells.get(pid);
        try {
            return shell != null && shell.process.waitFor(timeout, TimeUnit.MILLISECONDS)
                    ? shell.process.exitValue() : -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    /** Stops the process and forgets it. */
    public int exit(int pid, int timeout) {
        Shell shell = shells.get(pid);
        if (shell == null) {
            return -1;
        }
        shell.process.destroy();
        int value = wait(pid, timeout);
        shells.remove(pid);
        return value;
    }
}
