// Stand-in for the calculator's expression evaluator: hands the arithmetic to exp4j.
package calc.expression.parser;

import net.objecthunter.exp4j.ExpressionBuilder;

public class Evaluator {

    /**
     * Evaluates what the keypad types (digits, '.', exponents such as 1.5E3, + - * /) to a Double;
     * bad input throws IllegalArgumentException (exp4j's own, or a NumberFormatException).
     */
    public Object evaluate(String expression) {
        try {
            return new ExpressionBuilder(expression).build().evaluate();
        } catch (ArithmeticException e) {
            // exp4j refuses division by zero
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
