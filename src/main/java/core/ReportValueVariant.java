package core;

/**
 * A report value shown in a fixed-width font (hex dumps, formatted memory).
 */
public final class ReportValueVariant extends ReportValue {

    public ReportValueVariant(String text) {
        super(text);
    }

    @Override
    String blockType() {
        return "mono";
    }
}
