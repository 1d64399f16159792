package teltemex;

/**
 * un setFilterQuery es con  quien colisiona el body
 * un setFilterData   qien es..... el body,..,esto se llama una vez crear un body..
 * FIXTURE ES LA FORMA OBJETO;...FILTRO..;SU IDENTIDAD.
 * QUERY ....LO QUE PUEDE ATRAVESAR....

 */

public class BoxConstants {

    /**
     * These categories are bit flags, so they can be combined with | in collision masks.
     */
    public static   final  short GROUNDGROUP =0x1000;
    public static   final  short HEROPROJGROUP =0x0004;
    public static   final  short HEROGROUP =0x0002;
    public static   final  short ENEMYGROUP =0x0008;

    public static   final  short ENEMYPROJGROUP =0x0010;
    public static   final  short COLLECGROUP =0x0020;



}
