/*
 * Runs SuperService under Robolectric against a binder served under "symbol.osx.super": exec
 * starts a shell command and returns a pid, and readOutput, readError, writeInput, wait and exit
 * then all take that pid. register() installs a new SuperServiceStandIn before each test, and the
 * last two tests change what the name resolves to.
 */
package com.symbol.osx.superservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.symbol.Failing;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class SuperServiceTest {

    /**
     * Upper bound for the calls that are expected to finish; the bounds of 100 and 0 further down
     * are for calls that are expected to give up.
     */
    private static final int TIMEOUT = 10000;
    private SuperService shell;

    @Before
    public void register() {
        // Must come before getInstance, which gives null while the name has no service.
        ShadowServiceManager.addBinderService("symbol.osx.super", ISuperService.class, new SuperServiceStandIn());
        shell = SuperService.getInstance();
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Test
    public void readsOutputAndError() {
        int pid = shell.exec("echo hello");
        assertEquals("hello\n", text(shell.readOutput(pid, TIMEOUT)));
        pid = shell.exec("echo oops >&2");
        assertEquals("oops\n", text(shell.readError(pid, TIMEOUT)));
        // The command wrote only to stderr, so its stdout is expected to be empty.
        assertEquals("", text(shell.readOutput(pid, TIMEOUT)));
    }

    @Test
    public void feedsInput() {
        int pid = shell.exec("cat");
        byte[] line = "ping\nrest".getBytes(StandardCharsets.UTF_8);
        // Only the first five bytes, "ping\n", are written, so cat echoes one whole line and
        // "rest" never arrives.
        assertEquals(5, shell.writeInput(pid, line, 5));
        assertEquals("ping\n", text(shell.readOutput(pid, TIMEOUT)));
        // cat keeps waiting for more input, so exit is what ends it.
        shell.exit(pid, TIMEOUT);
    }

    @Test
    public void waitGivesTheExitValue() {
        assertEquals(3, shell.wait(shell.exec("exit 3"), TIMEOUT));
    }

    @Test
    public void exitStopsARunningCommand() {
        int pid = shell.exec("sleep 30");
        assertEquals(-1, shell.wait(pid, 100));
        // 128 plus 15, the value a shell reports for a command ended by signal 15, SIGTERM.
        assertEquals(128 + 15, shell.exit(pid, TIMEOUT));
        assertEquals(-1, shell.wait(pid, 0));
        assertEquals(0, shell.readOutput(pid, 0).length);
    }

    @Test
    public void getInstanceGivesNullWithoutTheService() {
        ShadowServiceManager.setServiceAvailability("symbol.osx.super", false);
        assertNull(SuperService.getInstance());
    }

    @Test
    public void remoteExceptionEndsInAssertionError() {
        // Registered over the binder from register(), so the getInstance call below finds the
        // failing one.
        ShadowServiceManager.addBinderService("symbol.osx.super", ISuperService.class,
                Failing.service(ISuperService.class));
        try {
            SuperService.getInstance().exec("true");
            fail();
        } catch (AssertionError e) {
            assertEquals("service died", e.getCause().getMessage());
        }
    }
}
