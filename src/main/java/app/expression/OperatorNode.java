package app.expression;

import app.expression.type.ValueType;

import java.util.Map;

import org.json.JSONObject;

/**
 * An operator as the parse rules read it. TreeBuilder gives the unary "!" its right operand and
 * the binary operators both; the symbols "(", ")", "?" and ":" only guide TreeBuilder and never
 * stay in the tree.
 */
public class OperatorNode implements ExpressionNode {

    public final String operator;
    public ExpressionNode left;
    public ExpressionNode right;

    public OperatorNode(String operator) {
        this.operator = operator;
    }

    @Override
    public ValueType getType() {
        return ValueType.OPERATOR_RESULT;
    }

    /**
     * "&&" and "||" evaluate the right side only when needed. Other operands that are not of the
     * operator's kind throw ClassCastException, as ConditionalNode does.
     */
    @Override
    public Object evaluate(Map<String, JSONObject> variableRings) {
        if ("!".equals(operator))
            return !(Boolean) right.evaluate(variableRings);

        Object a = left.evaluate(variableRings);
        if ("&&".equals(operator))
            return (Boolean) a && (Boolean) right.evaluate(variableRings);
        if ("||".equals(operator))
            return (Boolean) a || (Boolean) right.evaluate(variableRings);

        Object b = right.evaluate(variableRings);
        if ("==".equals(operator))
            return isEqual(a, b);
        if ("!=".equals(operator))
            return !isEqual(a, b);

        Number x = (Number) a;
        Number y = (Number) b;
        // Two whole numbers give a whole result, so "/" divides as integers.
        if (isWhole(x) && isWhole(y)) {
            long l = x.longValue();
            long r = y.longValue();
            switch (operator) {
                case "+": return l + r;
                case "-": return l - r;
                case "*": return l * r;
                case "/": return l / r;
                case "%": return l % r;
            }
        }
        double l = x.doubleValue();
        double r = y.doubleValue();
        switch (operator) {
            case "+": return l + r;
            case "-": return l - r;
            case "*": return l * r;
            case "/": return l / r;
            case "%": return l % r;
            case ">": return l > r;
            case ">=": return l >= r;
            case "<": return l < r;
            case "<=": return l <= r;
        }
        throw new IllegalStateException("unknown operator: " + operator);
    }

    private static boolean isWhole(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    /**
     * Numbers are equal by value, so 3 == 3.0. JSONObject.NULL equals null, so a JSON null and a
     * missing key both equal the keyword null.
     */
    private static boolean isEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number)
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        if (a == null)
            return b == null || b.equals(null);
        return a.equals(b);
    }

    @Override
    public String describe() {
        return (left == null ? "" : left.describe()) + operator + right.describe();
    }

    @Override
    public String toString() {
        return "OperatorNode [operator=" + operator + "]";
    }
}
