/*
 * Enumerates three PDA brand constants, with ordinals zero to two in declaration order.
 */
package com.midevo.ccfmx.ccpdacontroller;

public enum PDABrand {
    CARIBE,
    SUNMI,
    IDATA
}
