/*
 * Turns the flat token list from the parse rules into one tree by recursive descent, with one
 * method per precedence tier. ternary calls binary(0), each binary level calls the next, the last
 * calls unary, and unary reaches operand, which restarts at ternary inside parentheses. All of
 * these share index, the next unread token, and accept advances it only on a match. build then
 * requires every token to be consumed, and every failure throws IllegalArgumentException naming
 * the expression.
 */
package app.expression.tree;

import app.expression.ConditionalNode;
import app.expression.ExpressionNode;
import app.expression.OperatorNode;

import java.util.List;

/**
 * Builds the tree from the nodes in source order, by precedence from lowest: the ternary
 * (right-associative), "||", "&&", comparison, "+ -", "* / %", unary "!". Binary operators are
 * left-associative and parentheses group.
 */
public class TreeBuilder {

    /**
     * Row order is precedence: binary(level) folds the operators of row level over operands built
     * by row level + 1, so each later row binds tighter and "2+3*4" becomes 2+(3*4).
     */
    private static final String[][] BINARY_LEVELS = {
            {"||"},
            {"&&"},
            {"==", "!=", ">=", "<=", ">", "<"},
            {"+", "-"},
            {"*", "/", "%"}
    };

    private final List<ExpressionNode> nodes;
    private final String expression;
    private final int pos;
    private int index;

    private TreeBuilder(List<ExpressionNode> nodes, String expression, int pos) {
        this.nodes = nodes;
        this.expression = expression;
        this.pos = pos;
    }

    /**
     * pos is where parsing stopped, given in the message when the nodes end too early.
     */
    public static ExpressionNode build(List<ExpressionNode> nodes, String expression, int pos) {
        TreeBuilder builder = new TreeBuilder(nodes, expression, pos);
        ExpressionNode root = builder.ternary();
        // Tokens left over mean two operands sat side by side, as in "a b": operand reads a, no
        // operator follows, and b remains.
        if (builder.index < nodes.size())
            throw builder.error("unexpected " + nodes.get(builder.index));
        return root;
    }

    private ExpressionNode ternary() {
        ExpressionNode condition = binary(0);
        if (accept("?") == null)
            return condition;
        ConditionalNode node = new ConditionalNode();
        node.setCondition(condition);
        // Both branches are full ternaries. So "a?b?c:d:e" nests inside the true branch, and
        // "a?b:c?d:e" groups as a?b:(c?d:e).
        node.setTrueNode(ternary());
        if (accept(":") == null)
            throw error("\"?\" without \":\"");
        node.setFalseNode(ternary());
        return node;
    }

    private ExpressionNode binary(int level) {
        if (level == BINARY_LEVELS.length)
            return unary();
        ExpressionNode left = binary(level + 1);
        OperatorNode operator;
        // The loop folds leftwards: for "10-4-3" the first "-" takes 10 and 4, then becomes the
        // left operand of the second, giving (10-4)-3 = 3.
        while ((operator = accept(BINARY_LEVELS[level])) != null) {
            operator.left = left;
            operator.right = binary(level + 1);
            left = operator;
        }
        return left;
    }

    private ExpressionNode unary() {
        OperatorNode not = accept("!");
        if (not == null)
            return operand();
        // Recursing lets "!!a" nest. Since "!" takes only a unary operand, "!a==b" becomes
        // (!a)==b.
        not.right = unary();
        return not;
    }

    private ExpressionNode operand() {
        if (index >= nodes.size())
            throw error("operand missing at " + pos);
        ExpressionNode node = nodes.get(index++);
        if (!(node instanceof OperatorNode))
            return node;
        // Any other operator in operand position, such as a lone ")" or a leading "*", is rejected
        // here.
        if (!"(".equals(((OperatorNode) node).operator))
            throw error("unexpected " + ((OperatorNode) node).operator);
        ExpressionNode inner = ternary();
        if (accept(")") == null)
            throw error("unclosed \"(\"");
        return inner;
    }

    /**
     * Takes the next node when it is an operator token among those given.
     */
    private OperatorNode accept(String... operators) {
        // accept returns the token node itself, which binary and unary then fill with operands, so
        // the tree is built from the parsed nodes.
        if (index < nodes.size() && nodes.get(index) instanceof OperatorNode) {
            OperatorNode node = (OperatorNode) nodes.get(index);
            for (String operator : operators) {
                if (operator.equals(node.operator)) {
                    index++;
                    return node;
                }
            }
        }
        return null;
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException(message + " in: " + expression);
    }
}
