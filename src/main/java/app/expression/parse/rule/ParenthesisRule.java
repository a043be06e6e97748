/*
 * Reads "(" and ")" as operator tokens that TreeBuilder consumes while grouping.
 */
package app.expression.parse.rule;

/**
 * Parentheses, which group.
 */
public class ParenthesisRule extends SymbolRule {

    public ParenthesisRule() {
        super("(", ")");
    }
}
