/*
 * Resolves a host name to all its IP addresses with the platform resolver, through one shared
 * instance. createInstance builds the SystemDnsLookup stored in INSTANCE, and lookup returns the
 * addresses from InetAddress.getAllByName as a list.
 */
package o;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface DnsLookup {
    /**
     * Set when the interface is first initialized, so every caller shares this one
     * SystemDnsLookup.
     */
    public static final DnsLookup INSTANCE = createInstance();

    List<InetAddress> lookup(String str) throws Throwable;

    public static final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }

        static final class SystemDnsLookup implements DnsLookup {
            public SystemDnsLookup() {
            }

            @Override
            public final List<InetAddress> lookup(String str) throws Throwable {
                Intrinsics.checkNotNullParameter(str, "");
                try {
                    InetAddress[] allByName = InetAddress.getAllByName(str);
                    Intrinsics.checkNotNullExpressionValue(allByName, "");
                    return ArrayConversions.arrayToList((Object[]) allByName);
                } catch (NullPointerException e) {
                    // Rethrows a NullPointerException from the resolver as the
                    // UnknownHostException that lookup callers already handle, keeping the
                    // original exception as its cause.
                    UnknownHostException unknownHostException = new UnknownHostException(Intrinsics.stringPlus("Broken system behaviour for dns lookup of ", str));
                    unknownHostException.initCause(e);
                    throw unknownHostException;
                }
            }
        }
    }

    static DnsLookup createInstance() {
        Holder holder = Holder.INSTANCE;
        return new Holder.SystemDnsLookup();
    }
}
