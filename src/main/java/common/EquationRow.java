/*
 * Holds one row of a linear constraint system: a key variable equal to a constant plus weighted
 * terms kept in a RowVariables store. The define builders fill in the terms for common relations
 * between variables. chooseKeyVariable and pivot pick a key and solve the row for it.
 * updateFromRow, updateFromSynonym and updateFromSystem replace already-defined variables, so the
 * row ends up referring only to free ones. When a row is left with no terms, isSimpleDefinition is
 * set, and the update methods also raise the solver's hasSimpleDefinition flag.
 */
package common;

import java.util.ArrayList;

public class EquationRow implements LinearSolver.Row {
    /**
     * Only the SolverCache constructor creates this store; the no-argument constructor leaves it
     * null, so it must be assigned before any method that reads terms.
     */
    public RowVariables variables;
    /**
     * Constant on the right side of key = constant + terms.
     */
    public float constantValue;
    /**
     * Key variable the row is solved for, or null while the row is the plain equation 0 = constant
     * + terms.
     */
    Variable variable;
    /**
     * Set when the row's terms become empty; clear() does not reset it.
     */
    boolean isSimpleDefinition;
    boolean used;
    /**
     * Scratch list reused across rounds in updateFromSystem and emptied after each round.
     */
    private ArrayList<Variable> variablesToUpdate = new ArrayList<>();

    public EquationRow(SolverCache cache) {
        this.variable = null;
        this.constantValue = 0.0f;
        this.isSimpleDefinition = false;
        this.used = false;
        this.variables = new RowVariableStore(this, cache);
    }

    public EquationRow() {
        this.variable = null;
        this.constantValue = 0.0f;
        this.isSimpleDefinition = false;
        this.used = false;
    }

    /**
     * A row whose key is not unrestricted needs a constant that is not negative; for example, a
     * slack key with constant -3 gives false.
     */
    final boolean hasUsableKeyVariable() {
        return this.variable != null && (this.variable.type == Variable.Type.UNRESTRICTED || !(this.constantValue < 0.0f));
    }

    final boolean hasVariable(Variable variable) {
        return this.variables.contains(variable);
    }

    public interface RowVariables {
        void divideBy(float amount);

        int size();

        void clear();

        void invert();

        void add(Variable variable, float value, boolean updateReferences);

        boolean contains(Variable variable);

        float useRow(EquationRow row, boolean updateReferences);

        float get(Variable variable);

        Variable getVariable(int index);

        void put(Variable variable, float value);

        float getValue(int index);

        float remove(Variable variable, boolean updateReferences);
    }

    /**
     * With slack ≥ 0 this expresses first ≥ second + margin. The constant is always |margin|, and
     * a negative margin flips every sign: margin -3 gives 0 = 3 + first - second - slack, that is
     * first = second - 3 + slack. A zero margin leaves the constant untouched.
     */
    public final EquationRow defineGreaterThan(Variable first, Variable second, Variable slack, int margin) {
        if (margin != 0) {
            boolean negative = false;
            if (margin < 0) {
                margin = -margin;
                negative = true;
            }
            this.constantValue = (float) margin;
            if (negative) {
                this.variables.put(first, 1.0f);
                this.variables.put(second, -1.0f);
                this.variables.put(slack, -1.0f);
                return this;
            }
        }
        this.variables.put(first, -1.0f);
        this.variables.put(second, 1.0f);
        this.variables.put(slack, 1.0f);
        return this;
    }

    /**
     * Gives 0 = second - first + weight·(third - fourth), that is second - first = weight·(fourth
     * - third); the constant keeps whatever value it already had.
     */
    public final EquationRow defineWeightedDifference(Variable first, Variable second, Variable third, Variable fourth, float weight) {
        this.variables.put(first, -1.0f);
        this.variables.put(second, 1.0f);
        this.variables.put(third, weight);
        this.variables.put(fourth, -weight);
        return this;
    }

    /**
     * Mirror of defineGreaterThan with the slack sign reversed, expressing first ≤ second +
     * margin: margin 4 gives 0 = 4 - first + second - slack, that is first = second + 4 - slack.
     */
    public final EquationRow defineLowerThan(Variable first, Variable second, Variable slack, int margin) {
        if (margin != 0) {
            boolean negative = false;
            if (margin < 0) {
                margin = -margin;
                negative = true;
            }
            this.constantValue = (float) margin;
            if (negative) {
                this.variables.put(first, 1.0f);
                this.variables.put(second, -1.0f);
                this.variables.put(slack, 1.0f);
                return this;
            }
        }
        this.variables.put(first, -1.0f);
        this.variables.put(second, 1.0f);
        this.variables.put(slack, -1.0f);
        return this;
    }

    /**
     * Each call creates two new error variables of the given strength, so the row gains the
     * difference e1 - e2.
     */
    public final EquationRow addErrorPair(LinearSolver system, int strength) {
        this.variables.put(system.createErrorVariable(strength), 1.0f);
        this.variables.put(system.createErrorVariable(strength), -1.0f);
        return this;
    }

    /**
     * Gives (third + fourth)/2 - (first + second)/2 = offset. For example, offset 10 sets the
     * constant to -10, so the midpoint of third and fourth lies 10 above the midpoint of first and
     * second.
     */
    public final EquationRow defineMidpointDifference(Variable first, Variable second, Variable third, Variable fourth, float offset) {
        this.variables.put(third, 0.5f);
        this.variables.put(fourth, 0.5f);
        this.variables.put(first, -0.5f);
        this.variables.put(second, -0.5f);
        this.constantValue = -offset;
        return this;
    }

    // Returns true when no variable could be picked as the row's key variable.
    final boolean chooseKeyVariable() {
        int count = this.variables.size();
        Variable unrestrictedCandidate = null;
        boolean noCandidate = false;
        Variable negativeCandidate = null;
        boolean unrestrictedIsNew = false;
        boolean negativeIsNew = false;
        float unrestrictedValue = 0.0f;
        float negativeValue = 0.0f;
        // Prefers an unrestricted variable. Negative-coefficient variables are weighed only while
        // no unrestricted one has been seen yet.
        for (int i = 0; i < count; i++) {
            float value = this.variables.getValue(i);
            Variable candidate = this.variables.getVariable(i);
            if (candidate.type == Variable.Type.UNRESTRICTED) {
                if (unrestrictedCandidate == null) {
                    unrestrictedIsNew = isUsedAtMostOnce(candidate);
                } else {
                    // A smaller coefficient always takes over. On an equal or larger coefficient,
                    // the candidate takes over only if the current choice has usageCount above 1
                    // and the candidate does not. Example: coefficients 2 (usage 3) then 5 (usage
                    // 1) give 5, and a later 1 (usage 4) then wins because it is smaller.
                    if (!(unrestrictedValue > value)) {
                        if (!unrestrictedIsNew && isUsedAtMostOnce(candidate)) {
                            unrestrictedValue = value;
                            unrestrictedCandidate = candidate;
                            unrestrictedIsNew = true;
                        }
                        continue;
                    }
                    unrestrictedIsNew = isUsedAtMostOnce(candidate);
                }
                unrestrictedValue = value;
                unrestrictedCandidate = candidate;
            } else if (unrestrictedCandidate == null && value < 0.0f) {
                if (negativeCandidate == null) {
                    negativeIsNew = isUsedAtMostOnce(candidate);
                } else {
                    if (!(negativeValue > value)) {
                        if (!negativeIsNew && isUsedAtMostOnce(candidate)) {
                            negativeValue = value;
                            negativeCandidate = candidate;
                            negativeIsNew = true;
                        }
                        continue;
                    }
                    negativeIsNew = isUsedAtMostOnce(candidate);
                }
                negativeValue = value;
                negativeCandidate = candidate;
            }
        }
        // An unrestricted choice beats any negative candidate that was found before it.
        if (unrestrictedCandidate == null) {
            unrestrictedCandidate = negativeCandidate;
        }
        if (unrestrictedCandidate == null) {
            noCandidate = true;
        } else {
            pivot(unrestrictedCandidate);
        }
        // Set even when no key was found, as long as the row has no terms left.
        if (this.variables.size() == 0) {
            this.isSimpleDefinition = true;
        }
        return noCandidate;
    }

    /**
     * usageCount of 0 or 1; chooseKeyVariable favours such variables as keys when breaking ties.
     */
    private static boolean isUsedAtMostOnce(Variable variable) {
        return variable.usageCount <= 1;
    }

    final void pivot(Variable newKey) {
        // The old key goes back into the terms with coefficient -1, which turns key = c + t into 0
        // = c + t - key, and its definitionId is reset to -1.
        if (this.variable != null) {
            this.variables.put(this.variable, -1.0f);
            this.variable.definitionId = -1;
            this.variable = null;
        }
        // With newKey at coefficient a, the row reads 0 = c + t + a·newKey, so dividing by -a
        // gives newKey = c/(-a) + t/(-a). For example, 0 = 4 + 2x - 2y pivoted on y gives y = 2 +
        // x. The division is skipped when -a is 1.
        float amount = -this.variables.remove(newKey, true);
        this.variable = newKey;
        if (amount != 1.0f) {
            this.constantValue /= amount;
            this.variables.divideBy(amount);
        }
    }

    @Override
    public boolean isEmpty() {
        return this.variable == null && this.constantValue == 0.0f && this.variables.size() == 0;
    }

    public void updateFromRow(LinearSolver system, EquationRow definition, boolean updateReferences) {
        // The value useRow returns scales the definition's constant into this row; a return of 3
        // with a definition constant of 2 adds 6.
        float value = this.variables.useRow(definition, updateReferences);
        this.constantValue += definition.constantValue * value;
        if (updateReferences) {
            definition.variable.removeFromRow(this);
        }
        // Only a row that has a key and has lost all its terms counts as simple, and the
        // solver-wide flag is raised along with it.
        if (this.variable != null && this.variables.size() == 0) {
            this.isSimpleDefinition = true;
            system.hasSimpleDefinition = true;
        }
    }

    /**
     * Folds a synonym into the constant: its coefficient times synonymDelta is added and the term
     * is dropped, so coefficient 2 and delta 5 add 10. A null or non-synonym argument leaves the
     * row unchanged.
     */
    public final void updateFromSynonym(LinearSolver system, Variable synonym, boolean updateReferences) {
        if (synonym != null) {
            if (synonym.isSynonym) {
                float value = this.variables.get(synonym);
                this.constantValue += synonym.synonymDelta * value;
                this.variables.remove(synonym, updateReferences);
                if (updateReferences) {
                    synonym.removeFromRow(this);
                }
                // Unlike updateFromRow, this marks the row simple even when it has no key.
                if (this.variables.size() == 0) {
                    this.isSimpleDefinition = true;
                    system.hasSimpleDefinition = true;
                }
            }
        }
    }

    /**
     * Returns the slack or error variable with the most negative coefficient, or null if there is
     * none. Ties keep the earlier variable because the comparison is strict.
     */
    final Variable findPivotCandidate(boolean[] excluded, Variable exclude) {
        Variable candidate;
        int count = this.variables.size();
        float lowest = 0.0f;
        Variable best = null;
        for (int i = 0; i < count; i++) {
            float value = this.variables.getValue(i);
            if (value < 0.0f) {
                candidate = this.variables.getVariable(i);
                // excluded is indexed by variable id, so when given it must be longer than every
                // id present in the row.
                if ((excluded == null || !excluded[candidate.id]) && candidate != exclude && ((candidate.type == Variable.Type.SLACK || candidate.type == Variable.Type.ERROR) && value < lowest)) {
                    lowest = value;
                    best = candidate;
                }
            }
        }
        return best;
    }

    @Override
    public Variable getPivotCandidate(boolean[] excluded) {
        return findPivotCandidate(excluded, (Variable) null);
    }

    @Override
    public void clear() {
        this.variables.clear();
        this.variable = null;
        this.constantValue = 0.0f;
    }

    @Override
    public final void copyFrom(LinearSolver.Row row) {
        if (row instanceof EquationRow) {
            EquationRow source = (EquationRow) row;
            this.variable = null;
            this.variables.clear();
            for (int i = 0; i < source.variables.size(); i++) {
                this.variables.add(source.variables.getVariable(i), source.variables.getValue(i), true);
            }
        }
    }

    @Override
    public void addError(Variable error) {
        float weight = 1.0f;
        if (error.strength != 1) {
            if (error.strength == 2) {
                weight = 1000.0f;
            } else if (error.strength == 3) {
                weight = 1000000.0f;
            } else if (error.strength == 4) {
                weight = 1.0E9f;
            } else if (error.strength == 5) {
                weight = 1.0E12f;
            }
        }
        this.variables.put(error, weight);
    }

    @Override
    public final Variable getKeyVariable() {
        return this.variable;
    }

    /**
     * Repeats rounds until no term is a defined variable (definitionId not -1) or a synonym. Each
     * round first collects such terms, then substitutes the defining row or the synonym delta for
     * each one. Another round is needed because a substituted row can bring in more defined
     * variables. An empty system.rows skips all the work.
     */
    public final void updateFromSystem(LinearSolver system) {
        if (system.rows.length != 0) {
            boolean done = false;
            while (!done) {
                int count = this.variables.size();
                for (int i = 0; i < count; i++) {
                    Variable candidate = this.variables.getVariable(i);
                    if (candidate.definitionId == -1 && !candidate.isSynonym) {
                        boolean finalValue = candidate.isFinalValue;
                    } else {
                        this.variablesToUpdate.add(candidate);
                    }
                }
                int size = this.variablesToUpdate.size();
                if (size > 0) {
                    for (int i2 = 0; i2 < size; i2++) {
                        Variable pending = this.variablesToUpdate.get(i2);
                        if (pending.isSynonym) {
                            updateFromSynonym(system, pending, true);
                        } else {
                            boolean finalValue = pending.isFinalValue;
                            // definitionId indexes system.rows, so it must be a valid index there.
                            updateFromRow(system, system.rows[pending.definitionId], true);
                        }
                    }
                    this.variablesToUpdate.clear();
                } else {
                    done = true;
                }
            }
            if (this.variable != null && this.variables.size() == 0) {
                this.isSimpleDefinition = true;
                system.hasSimpleDefinition = true;
            }
        }
    }

    @Override
    public String toString() {
        String key = this.variable == null ? "0" : "" + this.variable;
        String result = key + " = ";
        boolean hasTerm;
        if (this.constantValue != 0.0f) {
            result = result + this.constantValue;
            hasTerm = true;
        } else {
            hasTerm = false;
        }
        int count = this.variables.size();
        for (int i = 0; i < count; i++) {
            Variable term = this.variables.getVariable(i);
            if (term != null) {
                float value = this.variables.getValue(i);
                if (value != 0.0f) {
                    String name = term.toString();
                    if (!hasTerm) {
                        if (value < 0.0f) {
                            result = result + "- ";
                            value = -value;
                        }
                    } else if (value > 0.0f) {
                        result = result + " + ";
                    } else {
                        result = result + " - ";
                        value = -value;
                    }
                    if (value == 1.0f) {
                        result = result + name;
                    } else {
                        result = result + value + " " + name;
                    }
                    hasTerm = true;
                }
            }
        }
        if (!hasTerm) {
            result = result + "0.0";
        }
        return result;
    }
}
