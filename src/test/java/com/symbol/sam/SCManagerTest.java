/*
 * Checks that SCManager passes its ISCService's SAM status, type, presence, version, reinitialize,
 * logical channel and transceive through. With no service or a failing one, each call is expected
 * to answer 14 instead of throwing.
 */
package com.symbol.sam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.symbol.Failing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SCManagerTest {

    /**
     * Status 0, SAM type 2, presence and version { 1, 4 }, read back in this order by the first
     * test. JUnit builds a new instance for each test, so reinitialized starts at 0 every time.
     */
    private final SCServiceStandIn service = new SCServiceStandIn(0, 2, SCServiceStandIn.SAM_PRESENT, new byte[] { 1, 4 });
    private final SCManager manager = new SCManager(RuntimeEnvironment.getApplication(), service);

    @Test
    public void samStatusTypePresenceVersionAndReinitialize() throws Exception {
        assertEquals(0, manager.getStatus());
        assertEquals(2, manager.getSAMType());
        assertEquals(SCServiceStandIn.SAM_PRESENT, manager.getSAMPresence());
        assertArrayEquals(new byte[] { 1, 4 }, manager.getSAMVersion());
        assertEquals(0, manager.reinitialize());
        assertEquals(1, service.reinitialized);
    }

    @Test
    public void logicalChannelAndTransceive() throws Exception {
        manager.setLogicalChannel((byte) 2);
        assertEquals(2, manager.getLogicalChannel());
        byte[] apdu = { (byte) 0x80, (byte) 0xCA, 0x00, 0x00, 0x00 };
        // The expected reply is the first four bytes of the APDU followed by 90 00, the ISO 7816
        // success status word.
        assertArrayEquals(new byte[] { (byte) 0x80, (byte) 0xCA, 0x00, 0x00, (byte) 0x90, 0x00 },
                manager.transceive(apdu, 4));
    }

    @Test
    public void aMissingOrFailingServiceGivesFourteen() throws Exception {
        // Covers a manager built with no service and one whose calls fail; both are expected to
        // behave alike.
        for (ISCService absent : new ISCService[] { null, Failing.service(ISCService.class) }) {
            SCManager broken = new SCManager(RuntimeEnvironment.getApplication(), absent);
            assertEquals(14, broken.getStatus());
            assertEquals(14, broken.getSAMType());
            assertEquals(14, broken.reinitialize());
            assertEquals(14, broken.getSAMPresence());
            assertArrayEquals(new byte[] { 14 }, broken.getSAMVersion());
            assertEquals((byte) 14, broken.getLogicalChannel());
            // Gives nothing to check, so it only needs not to throw.
            broken.setLogicalChannel((byte) 3);
            assertArrayEquals(new byte[] { 14 }, broken.transceive(new byte[] { 0 }, 1));
        }
    }
}
