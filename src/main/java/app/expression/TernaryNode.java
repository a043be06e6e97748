package app.expression;

/**
 * A node with a condition and two branches, "condition?true:false".
 */
public interface TernaryNode extends ExpressionNode {

    void setCondition(ExpressionNode node);

    void setTrueNode(ExpressionNode node);

    void setFalseNode(ExpressionNode node);
}
