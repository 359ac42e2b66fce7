package com.faceunity.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NonceSolverTest {

    @Test
    public void solveNonceRebuildsTheTableThatTheLastStepTargets() {
        byte[] table = NonceSolver.solveNonce();
        assertEquals(1152, table.length);
        assertEquals(1092049234, NonceSolver.sha1Prefix(table));
    }
}
