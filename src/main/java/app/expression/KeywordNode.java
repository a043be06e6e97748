/*
 * Represents a literal true, false or null keyword as a constant node whose value is fixed at
 * construction.
 */
package app.expression;

import app.expression.type.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class KeywordNode implements ExpressionNode {

    public final Object keywordValue;

    public KeywordNode(String keyword) {
        // Matching ignores case, so TRUE or Null are accepted; any other word throws
        // IllegalArgumentException.
        if (keyword.equalsIgnoreCase("true"))
            keywordValue = true;
        else if (keyword.equalsIgnoreCase("false"))
            keywordValue = false;
        else if (keyword.equalsIgnoreCase("null"))
            keywordValue = null;
        else
            throw new IllegalArgumentException();
    }

    @Override
    public ValueType getType() {
        return ValueType.CONSTANT;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> variableRings) {
        return keywordValue;
    }

    @Override
    public String describe() {
        // A null value prints as NULL, and booleans print as true or false.
        if (keywordValue != null)
            return keywordValue.toString();
        return "NULL";
    }

    @Override
    public String toString() {
        return "KeywordNode [keywordValue=" + keywordValue + "]";
    }
}
