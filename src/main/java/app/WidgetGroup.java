/*
 * Keeps a list of widgets that belong together in one orientation, gives each group an id from a
 * static counter, and lets groups be merged and solved. mergeFrom copies this group's widgets into
 * another group, points each widget's horizontal or vertical group id at that group, and records
 * its id. resolve later finds that target in a list of groups and merges again, or drops this
 * group from the list when it holds no widgets. computeShift loads the parent container and the
 * widgets into a solver, solves, takes a rounded snapshot of each widget's anchors, and returns
 * the container's extent along one axis.
 */
package app;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WidgetGroup {
    /**
     * Shared by all instances and incremented in the constructor, so ids run 0, 1, 2 in creation
     * order and are never reused.
     */
    private static int idCounter = 0;
    int id;
    ArrayList<Widget> items;
    /**
     * 0 is horizontal, 1 vertical and 2 both, as toString prints them.
     */
    int orientation;
    private boolean dirty;
    /**
     * Id of the group this one was merged into, or -1 before any merge; resolve reads it.
     */
    private int targetId;
    /**
     * Null until computeShift fills it with one snapshot per solved widget; each call replaces it.
     */
    private ArrayList<WidgetSnapshot> snapshots;

    public WidgetGroup(int n) {
        items = new ArrayList<Widget>();
        dirty = false;
        snapshots = null;
        targetId = -1;
        id = idCounter++;
        orientation = n;
    }

    /**
     * contains is a linear scan by equals, so each widget appears in the list only once; the
     * result tells whether the widget was added.
     */
    public final boolean addWidget(final Widget widget) {
        if (items.contains(widget)) {
            return false;
        }
        items.add(widget);
        return true;
    }

    @Override
    public final String toString() {
        String s = "Horizontal";
        int orientation;
        // Values outside 0..2 print as Unknown; for example a vertical group with id 3 holding
        // widgets a and b prints "Vertical [3] < a b >".
        if ((orientation = this.orientation) == 0) {
            s = "Horizontal";
        }
        else if (orientation == 1) {
            s = "Vertical";
        }
        else if (orientation == 2) {
            s = "Both";
        }
        else {
            String s2 = "Unknown";
            s = s2;
        }
        String s2 = s + " [" + id + "] <";
        String str = s2;
        final Iterator<Widget> iterator = items.iterator();
        while (iterator.hasNext()) {
            str = str + " " + iterator.next().name;
        }
        return str + " >";
    }

    /**
     * n chooses which id on each widget is rewritten: 0 sets horizontalGroupId, any other value
     * sets verticalGroupId; the widgets also stay in this group's list.
     */
    public final void mergeFrom(final int n, final WidgetGroup widgetGroup) {
        final Iterator<Widget> iterator = items.iterator();
        while (iterator.hasNext()) {
            final Widget widget = iterator.next();
            // A widget already in the target is not added again but still gets its group id set.
            widgetGroup.addWidget(widget);
            if (n == 0) {
                widget.horizontalGroupId = widgetGroup.id;
            }
            else {
                widget.verticalGroupId = widgetGroup.id;
            }
        }
        targetId = widgetGroup.id;
    }

    // Solves the given widgets in one orientation and returns the container's resulting extent.
    final int computeShift(Solver solver, ArrayList<Widget> arrayList, int n) {
        int end = 0;
        // The first widget's parent is used as the container for all of them, so the list must not
        // be empty and that parent must be a WidgetContainer, or get or the cast throws.
        WidgetContainer container = (WidgetContainer) arrayList.get(0).parent;
        // Clears earlier state so that only this container and these widgets take part in the
        // solve.
        solver.reset();
        container.addToSolver(solver, false);
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).addToSolver(solver, false);
        }
        // Extra constraints are applied only for the orientation being solved and only when the
        // container's count for that orientation is above zero.
        if (n == 0 && container.horizontalCount > 0) {
            ConstraintHelper.apply(container, solver, arrayList, 0);
        }
        if (n == 1 && container.verticalCount > 0) {
            ConstraintHelper.apply(container, solver, arrayList, 1);
        }
        // A failed solve is only printed; the snapshots and the extent are then read from whatever
        // values the variables hold.
        try {
            solver.solve();
        } catch (Exception e) {
            e.printStackTrace();
        }
        snapshots = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            Widget widget = arrayList.get(i);
            // The constructor stores n in the snapshot's id field, so that field records the
            // orientation, not a widget id.
            WidgetSnapshot snapshot = new WidgetSnapshot(widget, n);
            snapshots.add(snapshot);
        }
        int start;
        if (n == 0) {
            Variable startVariable = container.leftAnchor.variable;
            // Adding 0.5 before the int cast rounds non-negative values to the nearest integer,
            // and a missing variable counts as 0; for example left 10.4 and right 250.6 give 10
            // and 251, so the method returns 241.
            start = startVariable != null ? (int) (startVariable.value + 0.5F) : 0;
            Variable endVariable = container.rightAnchor.variable;
            if (endVariable != null) {
                end = (int) (endVariable.value + 0.5F);
            }
            // The solver is reset after the values are read, so it is left empty for the next
            // caller.
            solver.reset();
        } else {
            Variable startVariable = container.topAnchor.variable;
            start = startVariable != null ? (int) (startVariable.value + 0.5F) : 0;
            Variable endVariable = container.bottomAnchor.variable;
            if (endVariable != null) {
                end = (int) (endVariable.value + 0.5F);
            }
            solver.reset();
        }
        return end - start;
    }

    /**
     * Merges into the recorded target only after mergeFrom has set targetId and while this group
     * still has widgets; an empty group removes itself from the list instead.
     */
    public final void resolve(final ArrayList<WidgetGroup> list) {
        final int size = items.size();
        if (targetId != -1 && size > 0) {
            for (int i = 0; i < list.size(); ++i) {
                final WidgetGroup widgetGroup = list.get(i);
                if (targetId == widgetGroup.id) {
                    // Passes this group's own orientation, so a horizontal group (0) rewrites
                    // horizontalGroupId.
                    mergeFrom(orientation, widgetGroup);
                }
            }
        }
        // size was read before any merge, and mergeFrom never removes widgets from items, so it
        // still holds here.
        if (size == 0) {
            list.remove(this);
        }
    }

    /**
     * Copy of one widget's solved left, right, top, bottom and baseline positions, each rounded as
     * in computeShift and set to 0 when its variable is missing.
     */
    final class WidgetSnapshot
    {
        private int baseline;
        private int bottom;
        private int id;
        private int left;
        /**
         * Weak, so a snapshot does not keep its widget reachable; get() can return null once the
         * widget has been collected.
         */
        private WeakReference<Widget> ref;
        private int right;
        private int top;

        public WidgetSnapshot(final Widget referent, final int id) {
            this.ref = new WeakReference<Widget>(referent);

            Anchor left = referent.leftAnchor;
            if (left.variable != null) {
                this.left = (int)(left.variable.value + 0.5f);
            } else {
                this.left = 0;
            }

            Anchor right = referent.rightAnchor;
            if (right.variable != null) {
                this.right = (int)(right.variable.value + 0.5f);
            } else {
                this.right = 0;
            }

            Anchor top = referent.topAnchor;
            if (top.variable != null) {
                this.top = (int)(top.variable.value + 0.5f);
            } else {
                this.top = 0;
            }

            Anchor bottom = referent.bottomAnchor;
            if (bottom.variable != null) {
                this.bottom = (int)(bottom.variable.value + 0.5f);
            } else {
                this.bottom = 0;
            }

            Anchor baseline = referent.baselineAnchor;
            if (baseline.variable != null) {
                this.baseline = (int)(baseline.variable.value + 0.5f);
            } else {
                this.baseline = 0;
            }

            this.id = id;
        }
    }
}
