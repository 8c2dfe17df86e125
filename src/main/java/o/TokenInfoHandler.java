/*
 * Converts a parsed CardMessage whose header matches TokenInfo.HEADER into a TokenInfo and fetches
 * its data, passing other messages through unchanged.
 */
package o;

public final class TokenInfoHandler extends MessageParser {
    /**
     * mode starts at 1 and nothing here changes it, so fetch is attempted on every match.
     */
    private int mode = 1;

    @Override
    public final Class messageClass() {
        return TokenInfo.class;
    }

    @Override
    public final BaseMessage parse(BaseMessage message) {
        CardMessage op = (CardMessage) super.parse(message);
        if (op == null) {
            return null;
        }
        if (!matchesHeader(op, TokenInfo.HEADER)) {
            return op;
        }
        TokenInfo token = new TokenInfo(op);
        if (this.mode == 1) {
            try {
                // On CardException the token is still returned, with its fields at their defaults.
                token.fetch();
            } catch (CardException e) {
                // a failed read still yields the token without fetched data
            }
        }
        return token;
    }
}
