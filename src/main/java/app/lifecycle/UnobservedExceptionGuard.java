package app.lifecycle;

/**
 * Looks up the unobserved exception handler on finalization unless {@link #setObserved()} was called.
 */
class UnobservedExceptionGuard {
    private ExceptionHandlerRegistry handler;

    public UnobservedExceptionGuard(ExceptionHandlerRegistry handler) {
        this.handler = handler;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (handler != null) {
                ExceptionHandlerRegistry.getUnobservedExceptionHandler();
            }
        } finally {
            super.finalize();
        }
    }

    public void setObserved() {
        handler = null;
    }
}
