package app.network;

public abstract class HttpStatusRanges {

  public static final hp.g_2 unauthorizedRange = new hp.g_2(401, 403, 1);

  /**
   * A getter may come before its field because the static initializers have finished before any
   * call can return.
   */
  public static hp.g_2 getNotFoundRange() {
    return notFoundRange;
  }

  public static final hp.g_2 notFoundRange = new hp.g_2(404, 451, 1);

  public static hp.g_2 getServerErrorRange() {
    return serverErrorRange;
  }

  public static final hp.g_2 serverErrorRange = new hp.g_2(500, 511, 1);

}
