package app.expression.parse.rule;

/**
 * The ternary operator's "?" and ":".
 */
public class TernaryRule extends SymbolRule {

    public TernaryRule() {
        super("?", ":");
    }
}
