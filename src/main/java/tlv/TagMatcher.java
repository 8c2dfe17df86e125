/*
 * Accepts an element only when its tag class, tag number and constructed flag all equal the
 * template's. It always descends, so AbstractBerTlv.findAll and find can reach matches nested at
 * any level within collect's depth.
 */
package tlv;

import java.util.EnumSet;

/**
 * Accepts the elements whose tag equals a template element's tag, and looks into every element.
 */
public final class TagMatcher implements TlvFunction<AbstractBerTlv<?>, EnumSet<AbstractBerTlv.VisitResult>> {
    private final AbstractBerTlv<?> template;

    public TagMatcher(AbstractBerTlv<?> template) {
        this.template = template;
    }

    @Override
    public EnumSet<AbstractBerTlv.VisitResult> apply(AbstractBerTlv<?> element) {
        // A primitive and a constructed element with the same tag number do not match, because the
        // constructed bit is part of the tag.
        if (element.getTagClass() == template.getTagClass() && element.getTagNumber() == template.getTagNumber()
                && element.isConstructed() == template.isConstructed()) {
            return EnumSet.of(AbstractBerTlv.VisitResult.DESCEND, AbstractBerTlv.VisitResult.ACCEPT);
        }
        // A non-matching element is still walked into, so matches beneath it are found.
        return EnumSet.of(AbstractBerTlv.VisitResult.DESCEND);
    }
}
