/*
 * Builds four codec objects once when the class loads, each around its own factory, and lets
 * serializerFor and encodeAll choose between a pair of them by newChatFlow before forwarding the
 * class reference.
 */
package app.serialization;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;

import functions.SwitchFunction;
import lambdas.SwitchLambda;

import vs.g1_2;
import vs.m_2;
import vs.q_2;
import vs.s1_2;

public abstract class SerializersKt {
    public static final s1_2 primaryCodec;
    public static final s1_2 secondaryCodec;
    public static final g1_2 tertiaryCodec;
    public static final g1_2 quaternaryCodec;

    static {
        SwitchLambda primaryFactory = new SwitchLambda(17);
        // This flag is read only once, so all four codecs are q_2 when it is true and t.d_2 when
        // it is false.
        boolean cacheSelector = m_2.a;
        primaryCodec = cacheSelector ? new q_2(primaryFactory) : new t.d_2(primaryFactory);
        SwitchLambda secondaryFactory = new SwitchLambda(18);
        secondaryCodec = cacheSelector ? new q_2(secondaryFactory) : new t.d_2(secondaryFactory);
        SwitchFunction tertiaryFactory = new SwitchFunction((byte) 0, 3);
        tertiaryCodec = cacheSelector ? new q_2(tertiaryFactory) : new t.d_2(tertiaryFactory);
        SwitchFunction quaternaryFactory = new SwitchFunction((byte) 0, 4);
        quaternaryCodec = cacheSelector ? new q_2(quaternaryFactory) : new t.d_2(quaternaryFactory);
    }

    /**
     * When newChatFlow is false the call goes to primaryCodec and when it is true to
     * secondaryCodec; encodeAll splits between tertiaryCodec and quaternaryCodec the same way.
     */
    public static final KSerializer serializerFor(ip.d_2 kClassRef, boolean newChatFlow) {
        return !newChatFlow ? primaryCodec.m(kClassRef) : secondaryCodec.m(kClassRef);
    }

    public static final Object encodeAll(ip.d_2 kClassRef, ArrayList list, boolean newChatFlow) {
        return !newChatFlow ? tertiaryCodec.v(kClassRef, list) : quaternaryCodec.v(kClassRef, list);
    }
}
