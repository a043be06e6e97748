package app.expression.parse.rule;

/**
 * Logical operators; "!=" is read first by ComparisonRule.
 */
public class LogicalRule extends SymbolRule {

    public LogicalRule() {
        super("&&", "||", "!");
    }
}
