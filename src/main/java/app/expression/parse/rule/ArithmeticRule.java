/*
 * Reads the five arithmetic symbols; none prefixes another, so their order is free.
 */
package app.expression.parse.rule;

/**
 * Arithmetic operators.
 */
public class ArithmeticRule extends SymbolRule {

    public ArithmeticRule() {
        super("+", "-", "*", "/", "%");
    }
}
