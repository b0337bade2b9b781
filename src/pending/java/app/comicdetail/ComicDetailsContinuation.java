package app.comicdetail;

import app.buttons.DownloadStatus;
import app.privovan.result.Result;

import kotlin.coroutines.Continuation;

import core.LayoutNodeFactory;
import core.UnitValue;

import kotlin.jvm.functions.Function4;


import suspend.SuspendBlock;

/**
 * Combines three upstream values into one LayoutNodeFactory; the four-argument invoke takes those
 * values plus the continuation.
 */
public final class ComicDetailsContinuation extends SuspendBlock implements Function4 {
    public Result first;
    public DownloadStatus second;
    public Result third;

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result = this.first;
        DownloadStatus downloadStatus = this.second;
        Result result2 = this.third;
        // A failure passed as the resume value is rethrown before anything is built.
        kotlin.ResultKt.throwOnFailure(obj);
        return new LayoutNodeFactory(result, downloadStatus, result2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // A fresh instance per call keeps concurrent invocations from sharing first, second and
        // third.
        ComicDetailsContinuation comicDetailsContinuation = new ComicDetailsContinuation(4, (Continuation) obj4);
        comicDetailsContinuation.first = (Result) obj;
        comicDetailsContinuation.second = (DownloadStatus) obj2;
        comicDetailsContinuation.third = (Result) obj3;
        // Runs immediately with the unit value and returns the built object, so this block never
        // suspends.
        return comicDetailsContinuation.invokeSuspend(UnitValue.INSTANCE);
    }

    public ComicDetailsContinuation(int i, Continuation continuationHandle) {
        super(i, continuationHandle);
    }
}
