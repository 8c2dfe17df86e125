package internal;

/**
 * The card library's context: its log, APDU exchange, crypto and reader, and its byte helpers.
 * The library's other context names (Modules, LibraryContext, CustomModules, NfcContext,
 * CardContext, support.Modules, support.CustomModules) are subclasses of this one, so one context
 * object serves every caller.
 */
public class CryptoHelper extends ByteUtils {
    private static final CryptoHelper INSTANCE = new CryptoHelper();

    public util.Logger logger = new util.Logger();
    public util.Logger logHolder = logger;
    public ApduTransceiver apduHandler;
    public CryptoProvider crypto = new CryptoProvider();
    public CryptoProvider cryptoProvider = crypto;
    public CryptoProvider cryptoModule = crypto;
    public CryptoProvider securityProvider = crypto;
    public CmacCalculator.Factory cmacFactory = new CmacCalculator.Factory();
    public ReaderHolder readerHolder = new ReaderHolder();
    public ReaderModule readerModule = new ReaderModule();

    public static CryptoHelper getInstance() {
        return INSTANCE;
    }

    /** Holds the context's reader. */
    public static class ReaderHolder {
        public Reader reader;

        public Reader getReader() {
            return reader;
        }
    }

    /** Holds the context's reader under its other interface. */
    public static class ReaderModule {
        public CardReader reader;

        public CardReader getReader() {
            return reader;
        }
    }
}
