package unnamed;

interface Mapper {
    Object map(CallbackRouter router);
}
