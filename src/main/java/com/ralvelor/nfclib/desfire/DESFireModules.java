package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.ProtocolDetails;
import com.ralvelor.nfclib.interfaces.IApduHandler;
import com.ralvelor.nfclib.interfaces.IReader;
import internal.ApduTransceiver;
import internal.CardContext;
import internal.CryptoHelper;
import internal.CryptoProvider;
import support.Reader;
import util.Logger;

/**
 * The context of the DESFire cards: the library's {@link CustomModules} (APDU exchange, crypto,
 * logger) together with the card library's log and crypto helpers that the EV2/EV3 classes
 * use by field. Made from either kind of context, so the factory and the cards can be reached
 * from both.
 */
class DESFireModules extends CustomModules {
    final Logger logger;
    final Logger logHolder;
    final CryptoProvider crypto;

    private DESFireModules(Logger logger, CryptoProvider crypto) {
        this.logger = logger;
        this.logHolder = logger;
        this.crypto = crypto;
    }

    /** The library context itself when it already is one, else one over its exchange and crypto. */
    static DESFireModules of(CustomModules modules) {
        if (modules instanceof DESFireModules || modules == null) {
            return (DESFireModules) modules;
        }
        DESFireModules result = new DESFireModules(new Logger(), new CryptoProvider());
        result.setTransceive(modules.getTransceive());
        result.setCrypto(modules.getCrypto());
        return result;
    }

    /** A library context over the card library's context: its exchange, reader, log and crypto. */
    static DESFireModules of(final CryptoHelper context) {
        if (context == null) {
            return null;
        }
        DESFireModules result = new DESFireModules(context.logger, context.crypto);
        result.setTransceive(new IApduHandler() {
            private IReader reader;

            @Override
            public byte[] apduExchange(byte[] command) {
                return context.apduHandler.exchange(command);
            }

            @Override
            public IReader getReader() {
                if (reader == null) {
                    reader = new ReaderAdapter(context.apduHandler.getReader());
                }
                return reader;
            }
        });
        return result;
    }

    /** A card library context whose exchange goes through the library context. */
    static CardContext toCardContext(final CustomModules modules) {
        CardContext context = new CardContext();
        context.apduHandler = new ApduTransceiver() {
            @Override
            public byte[] exchange(byte[] command) {
                return modules.getTransceive().apduExchange(command);
            }

            @Override
            public Reader getReader() {
                final IReader reader = modules.getTransceive().getReader();
                return new Reader() {
                    @Override
                    public void connect() {
                        reader.connect();
                    }

                    @Override
                    public void close() {
                        reader.close();
                    }

                    @Override
                    public byte[] transceive(byte[] command) {
                        return reader.transceive(command);
                    }
                };
            }
        };
        return context;
    }

    /**
     * The card library's reader as a library reader. It is connected when handed over (the tag
     * was connected to be exchanged with) and follows connect and close from then on.
     */
    private static final class ReaderAdapter implements IReader {
        private final Reader reader;
        private boolean connected = true;
        private long timeout;

        ReaderAdapter(Reader reader) {
            this.reader = reader;
        }

        @Override
        public void connect() {
            reader.connect();
            connected = true;
        }

        @Override
        public void close() {
            reader.close();
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public long getTimeout() {
            return timeout;
        }

        @Override
        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }

        @Override
        public byte[] transceive(byte[] data) {
            return reader.transceive(data);
        }

        @Override
        public ProtocolDetails getProtocolDetails() {
            return null;
        }
    }
}
