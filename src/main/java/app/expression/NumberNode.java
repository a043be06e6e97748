/*
 * Converts the literal once in the constructor, so evaluate returns the same Number each time and
 * describe prints the value rather than the source text, as "1.50" becomes "1.5".
 */
package app.expression;

import app.expression.type.ValueType;

import java.util.Map;

import org.json.JSONObject;

/**
 * A number literal: Long for "12", Double for "1.5".
 */
public class NumberNode implements ExpressionNode {

    public final Number value;

    public NumberNode(String literal) {
        // A dot alone picks the type; text such as "1.2.3", or a whole number beyond the long
        // range, makes valueOf throw NumberFormatException.
        value = literal.contains(".") ? (Number) Double.valueOf(literal) : (Number) Long.valueOf(literal);
    }

    @Override
    public ValueType getType() {
        return ValueType.CONSTANT;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> variableRings) {
        return value;
    }

    @Override
    public String describe() {
        return value.toString();
    }

    @Override
    public String toString() {
        return "NumberNode [value=" + value + "]";
    }
}
