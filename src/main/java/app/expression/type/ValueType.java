package app.expression.type;

/**
 * What kind of value a node gives.
 */
public enum ValueType {
    CONSTANT, VARIABLE, OPERATOR_RESULT
}
