package com.brameria.dev.fastconnect;

import backend.BackendServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Tests whose app calls the backend: the stand-in runs for the whole class. */
public abstract class BackendTest {
    /**
     * Static and shared by every test of the class. A test that stops it has to start a new one.
     */
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }
}
