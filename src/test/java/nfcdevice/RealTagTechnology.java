package nfcdevice;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.nfc.tech.IsoDep;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's own shadows of the tag technologies answer connect and IsoDep.transceive with
 * canned values. These shadows (registered in robolectric.properties) let Android's own code run
 * instead, so that the tag stand-in {@link ImageTag} answers, as the NFC service does on a phone.
 */
public final class RealTagTechnology {

    @Implements(className = "android.nfc.tech.BasicTagTechnology", isInAndroidSdk = false)
    public static class BasicShadow {
        @RealObject
        Object real;

        @Implementation
        protected void connect() throws IOException {
            reflector(BasicDirect.class, real).connect();
        }

        @Implementation
        protected boolean isConnected() {
            return reflector(BasicDirect.class, real).isConnected();
        }

        @Implementation
        protected void close() throws IOException {
            reflector(BasicDirect.class, real).close();
        }
    }

    /** Extends the shadow of the superclass, as Robolectric casts IsoDep's shadow to it. */
    @Implements(IsoDep.class)
    public static class IsoDepShadow extends BasicShadow {
        @Implementation
        protected byte[] transceive(byte[] data) throws IOException {
            return reflector(IsoDepDirect.class, (IsoDep) real).transceive(data);
        }
    }

    @ForType(className = "android.nfc.tech.BasicTagTechnology")
    interface BasicDirect {
        @Direct
        void connect() throws IOException;

        @Direct
        boolean isConnected();

        @Direct
        void close() throws IOException;
    }

    @ForType(IsoDep.class)
    interface IsoDepDirect {
        @Direct
        byte[] transceive(byte[] data) throws IOException;
    }
}
