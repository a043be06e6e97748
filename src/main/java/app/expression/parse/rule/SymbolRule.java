package app.expression.parse.rule;

import app.expression.ExpressionNode;
import app.expression.OperatorNode;
import app.expression.parse.ParseStep;

import java.util.Deque;

/**
 * Reads one of a fixed set of symbols as an OperatorNode. Symbols are tried in the order given, so
 * a longer symbol must come before its own prefix.
 */
public abstract class SymbolRule implements ParseRule {

    private final String[] symbols;

    protected SymbolRule(String... symbols) {
        this.symbols = symbols;
    }

    @Override
    public int parse(String expression, int start, Deque<ExpressionNode> nodeStack, ParseStep next) {
        for (String symbol : symbols) {
            if (expression.startsWith(symbol, start)) {
                nodeStack.push(new OperatorNode(symbol));
                return start + symbol.length();
            }
        }
        return next.parse(expression, start, nodeStack);
    }
}
