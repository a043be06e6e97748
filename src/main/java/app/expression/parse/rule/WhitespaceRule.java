/*
 * Skips a whole run of whitespace per call. When start holds no whitespace it defers to next,
 * because returning start would signal that nothing was read.
 */
package app.expression.parse.rule;

import app.expression.ExpressionNode;
import app.expression.parse.ParseStep;

import java.util.Deque;

/**
 * Skips whitespace and pushes nothing.
 */
public class WhitespaceRule implements ParseRule {

    @Override
    public int parse(String expression, int start, Deque<ExpressionNode> nodeStack, ParseStep next) {
        int end = start;
        while (end < expression.length() && Character.isWhitespace(expression.charAt(end)))
            end++;
        return end > start ? end : next.parse(expression, start, nodeStack);
    }
}
