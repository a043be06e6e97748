package app.expression.parse;

import app.expression.ExpressionNode;

import java.util.Deque;

/**
 * Reads one piece of the expression at start, pushes what it read onto nodeStack and returns the
 * position after it. Returning start means nothing was recognised.
 */
public interface ParseStep {

    int parse(String expression, int start, Deque<ExpressionNode> nodeStack);
}
