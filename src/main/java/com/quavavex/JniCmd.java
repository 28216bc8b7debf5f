/*
 * Declares one native method whose int result comes from JNI code.
 */
package com.quavavex;

public class JniCmd {
    public native int getFotaPid();
}
