package c.c.b;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Objects;

import app.support.text.util.StringHelper;

public abstract class b_2 implements Serializable {

    @Override
    public String toString() {

        // Throws before rendering when c_2.a is null.
        Objects.requireNonNull(c_2.a);
        // Needs at least one generic interface, or types[0] throws.
        Type[] types = getClass().getGenericInterfaces();
        String t = types[0].toString();
        int pkgLen = "kotlin.jvm.functions.".length();

        // Strips the package prefix, e.g. "kotlin.jvm.functions.Function0<...>" becomes
        // "Function0<...>".
        String substring = t.startsWith("kotlin.jvm.functions.") ? t.substring(pkgLen) : t;

        if (substring == null) {
            NullPointerException exception = new NullPointerException(
                    StringHelper.concat("Reflection.renderLambdaToString(this)", " must not be null"));
            throw (NullPointerException) a_2.a(exception);
        }
        String str = substring;
        return str;

    }

    /**
     * The int argument is ignored.
     */
    public b_2(int i) {
    }

}
