package com.lannetia.pokerist;

// The thumbnails game screen in the VIP theme (the manifest gives it the VIP theme).
public class VIPThumbnailsGameActivity
	extends ThumbnailsGameActivity
{
}
