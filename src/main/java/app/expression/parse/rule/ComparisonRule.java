/*
 * Lists the two-character symbols before ">" and "<", so ">=" is never split into ">" and "=".
 */
package app.expression.parse.rule;

/**
 * Comparison operators.
 */
public class ComparisonRule extends SymbolRule {

    public ComparisonRule() {
        super("==", "!=", ">=", "<=", ">", "<");
    }
}
