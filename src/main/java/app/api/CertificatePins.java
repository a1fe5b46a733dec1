/*
 * Fixed list of SHA-256 certificate pins, reachable under two names that refer to the same list
 * object.
 */
package app.api;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class CertificatePins {
    /**
     * The sha256/ prefix followed by a base64 digest is the pin form OkHttp's CertificatePinner
     * accepts; with several entries, a chain passes when any one certificate in it matches any
     * pin.
     */
    public static final List sha256Pins = CollectionsKt.listOf(new String[]{
            "sha256/mEflZT5enoR1FuXLgYYGqnVEoZvmf9c2bVBpiOjYQ0c=",
            "sha256/hxqRlPTu1bMS/0DITB1SSu0vd4u/8l8TjPgfaAp63Gc=",
            "sha256/Vfd95BwDeSQo+NUYxVEEIlvkOlWY2SalKK1lPhzOx78=",
            "sha256/QXnt2YHvdHR3tJYmQIr0Paosp6t/nggsEGD4QJZ3Q0g=",
            "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=",
            "sha256/diGVwiVYbubAI3RW4hB9xU8e/CH2GnkuvVFZE8zmgzI=",
            "sha256/K89VOmb1cJAN3TK6bf4ezAbJGC1mLcG2Dh97dnwr3VQ=",
            "sha256/G/ANXI8TwJTdF+AFBM8IiIUPEv0Gf6H5LA/b9guG4yE=",
            "sha256/0cRTd+vc1hjNFlHcLgLCHXUeWqn80bNDH/bs9qMTSPo=",
            "sha256/oyD01TTXvpfBro3QSZc1vIlcMjrdLTiL/M9mLCPX+Zo="});

    /** The pins the graph pairs with the API host (the same list as {@link #sha256Pins}). */
    public static final List pins = sha256Pins;
}
