package kg.beeline.widget.animated_pie.utils;

/**
 * Вспомогательный класс, для работы с градусами.
 */
public class DegreeUtil {

    /**
     * Приводит градус к виду от 0 до 360.
     *
     * @param degree – градус требующий обработки;
     * @return – приведёное значение градуса.
     */
    public static float limitDegreeInTo360(double degree) {
        int temp = (int) degree;
        // Whole part and fraction are handled apart: 370.25 gives 10.25, and -30.5 gives -30.5,
        // which becomes 329.5.
        float result = (float) (temp % 360.0F + (degree - temp));
        return (result < 0) ? result + 360 : result;
    }
}
