package app.expression;

import app.expression.type.ValueType;

import java.util.Map;

import org.json.JSONObject;

/**
 * A node of a parsed expression tree.
 */
public interface ExpressionNode {

    ValueType getType();

    Object evaluate(Map<String, JSONObject> variableRings);

    /**
     * The expression text of this subtree, with no spaces or parentheses.
     */
    String describe();
}
