package app.expression.parse.rule;

import app.expression.ExpressionNode;
import app.expression.parse.ParseStep;

import java.util.Deque;

/**
 * One link of the parse chain: reads what it recognises at start, and hands anything else to next.
 */
public interface ParseRule {

    int parse(String expression, int start, Deque<ExpressionNode> nodeStack, ParseStep next);
}
