// AppConstants as the first commit has them, unchanged: the two static fields and their assignments
// in the static initializer. They need callers that read them statically; the first commit's callers
// (InitConfigHandler, InitConfigCache) read dispatchers.defaultOptions/defaultSettings on the instance,
// so the class holds them as instance fields (ns.d_2.F is Dispatchers.IO, app.di2.n_2.a Dispatchers.Main).
    public static final d_2 defaultOptions;
    public static final gs.d_2 defaultSettings;
        defaultSettings = n_2.a;
        defaultOptions = d_2.F;
