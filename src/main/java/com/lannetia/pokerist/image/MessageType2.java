package com.lannetia.pokerist.image;

enum MessageType2 {
    REQUEST,
    RESPONSE;
}
