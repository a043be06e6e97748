/*
 * Holds a ternary expression as three child nodes, filled in through the setters, and evaluates it
 * lazily: the condition runs first, then only the branch it selects.
 */
package app.expression;

import app.expression.type.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class ConditionalNode implements TernaryNode {

    public ExpressionNode trueNode;
    public ExpressionNode falseNode;
    public ExpressionNode condition;

    @Override
    public ValueType getType() {
        return ValueType.OPERATOR_RESULT;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> variableRings) {
        Object result = condition.evaluate(variableRings);
        // A null condition makes the whole result null, and neither branch is evaluated.
        if (result == null)
            return null;

        // A non-null condition result is cast to Boolean, and only the chosen branch is evaluated.
        return (Boolean) result ? trueNode.evaluate(variableRings) : falseNode.evaluate(variableRings);
    }

    @Override
    public void setTrueNode(ExpressionNode node) {
        this.trueNode = node;
    }

    @Override
    public String describe() {
        // Joins the three parts as condition?true:false with no parentheses added, e.g. a?b:c.
        return condition.describe() + "?" + trueNode.describe() + ":" + falseNode.describe();
    }

    @Override
    public void setCondition(ExpressionNode node) {
        this.condition = node;
    }

    @Override
    public void setFalseNode(ExpressionNode node) {
        this.falseNode = node;
    }

    @Override
    public String toString() {
        return describe();
    }
}
